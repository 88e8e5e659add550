// Stands in for the app's remote GraphQL API: schema.graphqls executed with graphql-java over data.json.
package stubapi;

import com.fasterxml.jackson.databind.ObjectMapper;
import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphQLException;
import graphql.language.StringValue;
import graphql.schema.Coercing;
import graphql.schema.DataFetcher;
import graphql.schema.GraphQLScalarType;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

@SuppressWarnings("unchecked")
final class Api {

    /** Per-request state: the bearer token sent, and whether an operation needed one it lacked. */
    static final class Call {
        final String token;
        boolean unauthorized;
        Call(String token) { this.token = token; }
    }

    static final ObjectMapper JSON = new ObjectMapper();

    /** Device token -> app version, kept in memory only. */
    final Map<String, String> devices = new ConcurrentHashMap<>();

    private final List<Map<String, Object>> medias;
    private final Map<String, Map<String, Object>> mediaBySlug = new HashMap<>();
    private final List<Map<String, Object>> shows;
    private final Map<String, Object> settings;
    private final Map<String, Map<String, Object>> pages = new HashMap<>();
    private final GraphQL graphQL;

    Api(String base) throws IOException {
        Map<String, Object> data = (Map<String, Object>) absolute(JSON.readValue(resource("data.json"), Map.class), base);
        medias = (List<Map<String, Object>>) data.get("medias");
        shows = (List<Map<String, Object>>) data.get("shows");
        settings = (Map<String, Object>) data.get("settings");
        // The app puts "https:" in front of the stream URLs, so they are served protocol-relative.
        settings.replaceAll((k, v) -> ((String) v).substring("http:".length()));

        // Dates move by whole days so that the newest public_at falls within the last day.
        Instant newest = medias.stream().map(m -> Instant.parse((String) m.get("public_at"))).max(Comparator.naturalOrder()).orElseThrow();
        Duration shift = Duration.ofDays(Duration.between(newest, Instant.now()).toDays());
        for (Map<String, Object> m : medias) {
            for (String k : List.of("public_at", "updated_at")) {
                m.put(k, Instant.parse((String) m.get(k)).plus(shift).toString());
            }
            m.put("public_url", data.get("site") + "/media/" + m.get("slug"));
            mediaBySlug.put((String) m.get("slug"), m);
        }
        for (Map.Entry<String, Object> page : ((Map<String, Object>) data.get("pages")).entrySet()) {
            List<Map<String, Object>> contents = new ArrayList<>();
            for (Map<String, Object> c : (List<Map<String, Object>>) page.getValue()) {
                Map<String, Object> content = new LinkedHashMap<>(c);
                content.put("carousel_medias", ((List<String>) c.get("medias")).stream()
                        .map(s -> Map.of("media", Objects.requireNonNull(mediaBySlug.get(s), s))).collect(Collectors.toList()));
                contents.add(content);
            }
            pages.put(page.getKey(), Map.of("contents", contents));
        }

        String sdl = new String(resource("schema.graphqls").readAllBytes(), StandardCharsets.UTF_8);
        DataFetcher<Object> thumbnails = env -> {
            Map<String, Object> all = (Map<String, Object>) ((Map<String, Object>) env.getSource()).get("thumbnails");
            Object url = all == null ? null : all.get(Objects.requireNonNullElse(env.getArgument("aspect_ratio"), "SD"));
            return url == null ? null : Map.of("small", url);
        };
        DataFetcher<Object> related = env -> page(related(env.getSource()), env.getArgument("first"), null);
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .scalar(GraphQLScalarType.newScalar().name("DateTime").coercing(new DateTimeCoercing()).build())
                .type("Query", t -> t
                        .dataFetcher("organization", env -> Map.of())
                        .dataFetcher("legacyPage", env -> pages.get(env.<String>getArgument("slug")))
                        .dataFetcher("show", env -> shows.stream().filter(s -> s.get("slug").equals(env.getArgument("slug"))).findFirst().orElse(null))
                        .dataFetcher("shows", env -> shows)
                        .dataFetcher("settings", env -> settings))
                .type("Mutation", t -> t
                        .dataFetcher("associate", env -> {
                            String token = UUID.randomUUID().toString().replace("-", "");
                            devices.put(token, env.getArgument("version"));
                            return Map.of("token", token);
                        })
                        .dataFetcher("updateDeviceVersion", env -> {
                            Call call = env.getGraphQlContext().get(Call.class);
                            if (call.token == null) {
                                call.unauthorized = true;
                                return null;
                            }
                            devices.put(call.token, env.getArgument("version"));
                            return Map.of("token", call.token);
                        }))
                .type("Organization", t -> t
                        .dataFetcher("slugable", env -> mediaBySlug.get(env.<String>getArgument("slug")))
                        .dataFetcher("media", env -> page(search(env.getArguments()), env.getArgument("first"), env.getArgument("after"))))
                .type("Slugable", t -> t.typeResolver(env -> env.getSchema().getObjectType((String) ((Map<String, Object>) env.getObject()).get("kind"))))
                .type("Article", t -> t.dataFetcher("thumbnails", thumbnails).dataFetcher("related_media", related))
                .type("Video", t -> t.dataFetcher("thumbnails", thumbnails).dataFetcher("related_media", related))
                .type("Show", t -> t
                        .dataFetcher("thumbnails", thumbnails)
                        .dataFetcher("media", env -> page(newestFirst(medias.stream()
                                .filter(m -> ((List<String>) m.get("shows")).contains(((Map<String, Object>) env.getSource()).get("slug")))
                                .collect(Collectors.toList())), env.getArgument("first"), env.getArgument("after"))))
                .build();
        graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(sdl), wiring)).build();
    }

    Map<String, Object> execute(Map<String, Object> request, Call call) {
        ExecutionResult result = graphQL.execute(ExecutionInput.newExecutionInput()
                .query((String) request.get("query"))
                .operationName((String) request.get("operationName"))
                .variables(Objects.requireNonNullElse((Map<String, Object>) request.get("variables"), Map.of()))
                .graphQLContext(Map.of(Call.class, call))
                .build());
        return result.toSpecification();
    }

    /** Organization.media: text search, tags, categories, max_age (seconds), then sort (default newest first). */
    private List<Map<String, Object>> search(Map<String, Object> args) {
        String query = (String) args.get("query");
        List<String> tags = (List<String>) args.get("tags");
        List<String> categories = (List<String>) args.get("categories");
        Integer maxAge = (Integer) args.get("max_age");
        Map<String, Object> sort = (Map<String, Object>) args.get("sort");
        String needle = query == null ? null : query.toLowerCase();
        String oldest = maxAge == null ? null : Instant.now().minusSeconds(maxAge).toString();
        List<Map<String, Object>> found = medias.stream()
                .filter(m -> needle == null || (m.get("title") + "\n" + m.get("description")).toLowerCase().contains(needle))
                .filter(m -> tags == null || tags.isEmpty() || ((List<String>) m.get("tags")).stream().anyMatch(tags::contains))
                .filter(m -> categories == null || categories.isEmpty() || ((List<String>) m.get("categories")).stream().anyMatch(categories::contains))
                .filter(m -> oldest == null || ((String) m.get("public_at")).compareTo(oldest) >= 0)
                .collect(Collectors.toList());
        if (sort == null) {
            return newestFirst(found);
        }
        Comparator<Map<String, Object>> order;
        switch ((String) sort.get("attribute")) {
            case "play_count": order = Comparator.comparing(m -> ((Number) m.get("play_count")).longValue()); break;
            case "public_at": order = Comparator.comparing(m -> (String) m.get("public_at")); break;
            default: throw new GraphQLException("unknown sort attribute: " + sort.get("attribute"));
        }
        found.sort("DESC".equals(sort.get("direction")) ? order.reversed() : order);
        return found;
    }

    /** Slugable.related_media: the media's listed related slugs, else others sharing a category; newest first. */
    private List<Map<String, Object>> related(Map<String, Object> media) {
        List<String> slugs = (List<String>) media.get("related");
        if (slugs != null) {
            return slugs.stream().map(mediaBySlug::get).filter(Objects::nonNull).collect(Collectors.toList());
        }
        List<String> categories = (List<String>) media.get("categories");
        return newestFirst(medias.stream()
                .filter(m -> m != media && ((List<String>) m.get("categories")).stream().anyMatch(categories::contains))
                .collect(Collectors.toList()));
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> list) {
        list.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("public_at")).reversed());
        return list;
    }

    /** A connection page: `first` items (default 10) after the opaque cursor `after`. */
    private static Map<String, Object> page(List<Map<String, Object>> items, Integer first, String after) {
        int start = after == null ? 0 : cursorIndex(after) + 1;
        int end = Math.max(start, Math.min(items.size(), start + (first == null ? 10 : Math.max(0, first))));
        List<Map<String, Object>> edges = new ArrayList<>();
        for (int i = start; i < end; i++) {
            edges.add(Map.of("node", items.get(i)));
        }
        Map<String, Object> pageInfo = new HashMap<>();
        pageInfo.put("hasNextPage", end < items.size());
        pageInfo.put("endCursor", end > start ? Base64.getEncoder().encodeToString(("cursor:" + (end - 1)).getBytes(StandardCharsets.UTF_8)) : null);
        return Map.of("pageInfo", pageInfo, "edges", edges, "hit_count", items.size());
    }

    private static int cursorIndex(String cursor) {
        try {
            String s = new String(Base64.getDecoder().decode(cursor), StandardCharsets.UTF_8);
            if (s.startsWith("cursor:")) {
                return Integer.parseInt(s.substring(7));
            }
        } catch (IllegalArgumentException e) {
            // falls through to the error below
        }
        throw new GraphQLException("invalid cursor: " + cursor);
    }

    /** Asset paths stored relative in data.json become absolute URLs of this server. */
    private static Object absolute(Object value, String base) {
        if (value instanceof Map) {
            ((Map<String, Object>) value).replaceAll((k, v) -> absolute(v, base));
        } else if (value instanceof List) {
            ((List<Object>) value).replaceAll(v -> absolute(v, base));
        } else if (value instanceof String && (((String) value).startsWith("/img/") || ((String) value).startsWith("/video/"))) {
            return base + value;
        }
        return value;
    }

    private static InputStream resource(String name) {
        return Objects.requireNonNull(Api.class.getResourceAsStream("/" + name), name);
    }

    /** DateTime travels as its ISO-8601 string. */
    @SuppressWarnings("deprecation")
    private static final class DateTimeCoercing implements Coercing<Object, Object> {
        @Override public Object serialize(Object value) { return value.toString(); }
        @Override public Object parseValue(Object input) { return input.toString(); }
        @Override public Object parseLiteral(Object input) { return ((StringValue) input).getValue(); }
    }
}
